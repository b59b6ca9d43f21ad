/*
 * Gson fills each field from the JSON key of the same name. The CorrectAnswer test shows answer as
 * the fourth option after option1 to option3, and in its data count is correct plus wrong plus
 * skip, as in 2 = 1 + 1 + 0.
 */
package com.alsavia.psclakshya.Model;

/**
 * One question of a result with its correct answer, and how often the user was asked it and got
 * it right, wrong or skipped it.
 */
public class CorrectAns_Result {

    private String question, option1, option2, option3, answer;
    private int count, correct, wrong, skip;

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getAnswer() {
        return answer;
    }

    public int getCount() {
        return count;
    }

    public int getCorrect() {
        return correct;
    }

    public int getWrong() {
        return wrong;
    }

    public int getSkip() {
        return skip;
    }
}
