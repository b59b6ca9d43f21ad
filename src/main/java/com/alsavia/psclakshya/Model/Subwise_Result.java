/*
 * Public fields, filled by Gson from the JSON keys of the same names.
 */
package com.alsavia.psclakshya.Model;

/**
 * One row of a practice summary: a subject and the user's right, wrong and skipped answers in it.
 */
public class Subwise_Result {

    public int subject_id, right, wrong, skip;
    public String subject_name;
}
