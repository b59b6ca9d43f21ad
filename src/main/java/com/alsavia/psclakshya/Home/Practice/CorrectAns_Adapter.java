/*
 * Renders practice-question results as cards. Each card shows a 1-based question number, the
 * question, three options and the correct answer, all parsed from HTML. The answer is highlighted
 * with fixed colours, and the card also shows counts for wrong, right, repeated and skipped. The
 * list comes from the constructor and is replaced wholesale by setListData.
 */
package com.alsavia.psclakshya.Home.Practice;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.psclakshya.Model.CorrectAns_Result;
import com.alsavia.psclakshya.R;

import java.util.ArrayList;

public class CorrectAns_Adapter extends RecyclerView.Adapter<CorrectAns_Adapter.ViewHolder> {

    /**
     * Kept by reference and must be non-null, since getItemCount reads its size.
     */
    private ArrayList<CorrectAns_Result> correctAns_results;

    public CorrectAns_Adapter(ArrayList<CorrectAns_Result> correctAns_results) {
        this.correctAns_results = correctAns_results;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the unanswered_item layout, whose fourth option view holds the answer.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unanswered_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CorrectAns_Result result = correctAns_results.get(position);

        // Positions are zero-based, so position 0 is shown as "1".
        holder.q_no.setText(String.valueOf(position+1));
        // The colours are applied on every bind, so recycled rows all share the same highlight.
        holder.answer.setTextColor(Color.parseColor("#ffffff"));
        holder.answer.setBackgroundColor(Color.parseColor("#1ba89f"));

        // Numbers are converted to strings first, because an int passed to setText would be read
        // as a string resource id.
        holder.wrong.setText(String.valueOf(result.getWrong()));
        holder.right.setText(String.valueOf(result.getCorrect()));
        holder.repeated.setText(String.valueOf(result.getCount()));
        holder.skipped.setText(String.valueOf(result.getSkip()));

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24. Older
        // versions use the single-argument form with its default parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.question.setText(Html.fromHtml(result.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
            holder.option1.setText(Html.fromHtml(result.getOption1(), Html.FROM_HTML_MODE_COMPACT));
            holder.option2.setText(Html.fromHtml(result.getOption2(), Html.FROM_HTML_MODE_COMPACT));
            holder.option3.setText(Html.fromHtml(result.getOption3(), Html.FROM_HTML_MODE_COMPACT));
            holder.answer.setText(Html.fromHtml(result.getAnswer(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.question.setText(Html.fromHtml(result.getQuestion()));
            holder.option1.setText(Html.fromHtml(result.getOption1()));
            holder.option2.setText(Html.fromHtml(result.getOption2()));
            holder.option3.setText(Html.fromHtml(result.getOption3()));
            holder.answer.setText(Html.fromHtml(result.getAnswer()));
        }

    }

    @Override
    public int getItemCount() {
        return correctAns_results.size();
    }

    /**
     * Replaces the reference and redraws every row without diffing.
     */
    public void setListData(ArrayList<CorrectAns_Result> correctAns_results) {
        this.correctAns_results = correctAns_results;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView q_no,question,option1,option2,option3,answer,repeated,right,wrong,skipped;
        ImageButton more;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            q_no = itemView.findViewById(R.id.question_no);
            question = itemView.findViewById(R.id.question);
            option1 = itemView.findViewById(R.id.option1);
            option2 = itemView.findViewById(R.id.option2);
            option3 = itemView.findViewById(R.id.option3);
            // The answer field is bound to the option4 view, so the answer occupies the fourth
            // option slot.
            answer = itemView.findViewById(R.id.option4);
            more = itemView.findViewById(R.id.more);
            repeated = itemView.findViewById(R.id.repeated);
            right = itemView.findViewById(R.id.right);
            wrong = itemView.findViewById(R.id.wrong);
            skipped = itemView.findViewById(R.id.skipped);
        }
    }
}
