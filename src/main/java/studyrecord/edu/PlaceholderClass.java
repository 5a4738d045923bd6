/*
 * Declares an empty package-private class with no fields or methods.
 */
package studyrecord.edu;

class PlaceholderClass {
}
