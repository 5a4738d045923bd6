/*
 * Empty package-private class with no members or behaviour.
 */
package com.obdera.accmobile.daytest;

class DayTestPlaceholder {}
