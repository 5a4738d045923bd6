/*
 * Keeps a ReasonAdapter's checkedReasons in step with one checkbox. Checking adds its ReasonType
 * and unchecking removes it; either way the adapter's listener, when set, is told through
 * onSelected or onDeselected after the collection changes.
 */
package app.feedback.adapter;

import android.widget.CompoundButton;

import app.feedback.entity.ReasonType;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ReasonAdapter owner;
    final ReasonType item;
    CheckChangeListener(ReasonAdapter owner,ReasonType item){
        this.owner = owner;
        this.item = item;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            owner.checkedReasons.add(item);
            if(owner.listener!=null){
                owner.listener.onSelected(item);
            }
        } else {
            owner.checkedReasons.remove(item);
            if(owner.listener!=null){
                owner.listener.onDeselected(item);
            }

        }
    }
}
