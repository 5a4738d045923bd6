/*
 * Receives option changes from an OptionPanel and stores the answer string on the owner's
 * question.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import com.obdera.accmobile.newexam.widget.question.OptionPanel;

class OptionChangeListener implements OptionPanel.OptionPanelListener {

    final QuestionFragment owner;

    OptionChangeListener(QuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnswerChange(String userAnswer, boolean isMultiChoice) {
        // Set first so that buildUserAnswer reads the new answer before it is saved with the
        // multiple-choice flag.
        owner.question.setUserAnswer( userAnswer );

        if( owner.questionSource != null ) {
            owner.questionSource.saveAnswer(owner.buildUserAnswer(owner.question), isMultiChoice);
        }
    }
}
