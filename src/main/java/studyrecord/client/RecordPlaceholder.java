/*
 * Empty package-private class with no fields or methods.
 */
package studyrecord.client;

class RecordPlaceholder {
}
