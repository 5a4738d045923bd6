/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.log;

class EmptyLogStub {

}
