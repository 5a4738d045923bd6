/*
 * Text watcher that tracks whether every bound field is filled and reports each change to a
 * StateListener. setStateListener and bindFields must both be called before the user types,
 * because afterTextChanged iterates the fields and calls the listener without null checks. The
 * watcher disables the button itself when a field is empty, but when all fields are filled it only
 * notifies the listener, so re-enabling the button is left to the listener.
 */
package com.obdera.accmobile.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class ButtonEnableWatcher implements TextWatcher{
        private TextView button;
        private EditText[] fields;
        private StateListener listener;

        public ButtonEnableWatcher(TextView button){
            this.button = button;
        }

        /**
         * Returns true as soon as any bound field is empty; it assumes bindFields has already set
         * the array.
         */
        private boolean hasEmptyField(){
            for (EditText editText : fields){
                if (TextUtils.isEmpty(editText.getText().toString())){
                    return true;
                }
            }
            return false;
        }

        public void setStateListener(StateListener stateListener){
            this.listener = stateListener;
        }

        /**
         * One watcher instance is shared by all the fields, so a change in any of them re-checks
         * every field.
         */
        public void bindFields(EditText... editTexts){
            this.fields = editTexts;
            for (EditText editText : fields){
                editText.addTextChangedListener(this);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Called after every edit to any bound field; the listener must be non-null here.
            if (hasEmptyField()) {
                listener.onEnabledChanged(false);
                button.setEnabled(false);
            }else {
                listener.onEnabledChanged(true);
            }

        }

        public interface StateListener{
            void onEnabledChanged(boolean enable);
        }
    }
