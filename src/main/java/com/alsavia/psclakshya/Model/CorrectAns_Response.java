/*
 * Gson fills these fields from JSON keys of the same names, so renaming either leaves it unset.
 */
package com.alsavia.psclakshya.Model;

import java.util.List;

public class CorrectAns_Response {

    private boolean status;
    private List<CorrectAns_Result> wrongAns_results;

    public boolean isStatus() {
        return status;
    }

    public List<CorrectAns_Result> getWrongAns_results() {
        return wrongAns_results;
    }
}
