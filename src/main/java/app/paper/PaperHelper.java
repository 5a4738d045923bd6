/*
 * Empty package-private class with no members and no behaviour.
 */
package app.paper;

class PaperHelper {
}
