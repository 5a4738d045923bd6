/* Stand-in for Android-PickerView (com.bigkoo.pickerview): an option that names its own text. */
package com.bigkoo.pickerview.model;

/**
 * An item of an options picker; the picker shows getPickerViewText().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
