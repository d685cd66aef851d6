/*
 * Carries one searched question with its answer and hint as three strings in a Serializable bean;
 * each accessor reads or writes its field directly, and all fields stay null until set.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A searched question with its answer and hint.
 */
public class QuestionEntity implements Serializable {

    private String question;
    private String answer;
    private String hint;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
