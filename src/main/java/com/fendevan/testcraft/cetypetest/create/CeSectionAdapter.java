/*
 * Binds each SubjectSectionModel to a row with a label, three editable number fields and a total,
 * and writes every edit straight back into the static list. The question-count and
 * mark-per-question watchers multiply the two stored values. They show and store the product as
 * the section total, then call NewCeBasicActivity.calculateFromRecyclerView. The negative-mark
 * watcher only stores its text. Each bind detaches the holder's previous watchers before setting
 * text, then attaches new ones tied to the bound position.
 */
package com.fendevan.testcraft.cetypetest.create;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;

import java.util.List;

public class CeSectionAdapter extends RecyclerView.Adapter<CeSectionAdapter.MyViewHolder> {


    private Context ctx;
   /**
    * Static, so every adapter instance and any other class share one list; each constructor call
    * replaces it, and the watchers and getItemCount use whichever list was set last.
    */
   public static List<SubjectSectionModel> mList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView  txtSubjectName,txtTotal;
        EditText edtNoOfQue,edtMarkPerQue,edtNegativeMark;
        /**
         * The watchers attached at the last bind, kept so the next bind of this holder can detach
         * them; null until the first bind.
         */
        TextWatcher noOfQueWatcher, markPerQueWatcher, negativeMarkWatcher;

        public MyViewHolder(View view) {
            super(view);

            txtSubjectName = (TextView) view.findViewById(R.id.txtSubjectName);
            txtTotal = (TextView) view.findViewById(R.id.txtTotal);
            edtNoOfQue = (EditText) view.findViewById(R.id.edtNoOfQue);
            edtMarkPerQue = (EditText) view.findViewById(R.id.edtMarkPerQue);
            edtNegativeMark = (EditText) view.findViewById(R.id.edtNegativeMark);

        }
    }


    public CeSectionAdapter(Context context, List<SubjectSectionModel> sectionList) {
        this.ctx = context;
        this.mList = sectionList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ce_test_section_child_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Label is the name followed by the question type in brackets, e.g. name Physics and type
        // Objective give "Physics (Objective)".
        holder.txtSubjectName.setText(mList.get(position).getName()+" ("+mList.get(position).getQueType()+")");

        // Detach before setText: a recycled holder still carries watchers bound to its old
        // position, and setText would fire them and write this row's values into that other item.
        holder.edtNoOfQue.removeTextChangedListener(holder.noOfQueWatcher);
        holder.edtMarkPerQue.removeTextChangedListener(holder.markPerQueWatcher);
        holder.edtNegativeMark.removeTextChangedListener(holder.negativeMarkWatcher);

        // getNoOfQue and getMarkPerQue must not return null here; the model defaults both to "0".
        if(mList.get(position).getNoOfQue().equalsIgnoreCase("0")){
            holder.edtNoOfQue.setText("0");
        }else{
            holder.edtNoOfQue.setText(mList.get(position).getNoOfQue());
        }

        if(mList.get(position).getMarkPerQue().equalsIgnoreCase("0")){
            holder.edtMarkPerQue.setText("0");
        }else{
            holder.edtMarkPerQue.setText(mList.get(position).getMarkPerQue());
        }


        // Negative mark defaults to "", so a new section shows an empty field; the total is shown
        // as stored, not recomputed on bind.
        holder.edtNegativeMark.setText(mList.get(position).getSectionNegativeMark());
        holder.txtTotal.setText(mList.get(position).getTotalMark());


        // Each watcher captures the final position, so it edits that list item until the holder is
        // bound again.
        holder.edtNegativeMark.addTextChangedListener(holder.negativeMarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0) {
                    mList.get(position).setSectionNegativeMark("0");
                }
                else
                {
                    mList.get(position).setSectionNegativeMark(String.valueOf(s));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        holder.edtNoOfQue.addTextChangedListener(holder.noOfQueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field stores "0", so the total drops to 0 instead of keeping the
                // previous product.
                if(s.length() == 0) {
                    mList.get(position).setNoOfQue("0");
                }
                else
                {
                    mList.get(position).setNoOfQue(String.valueOf(s));
                }



                // The question count was just set to a non-empty string, so only the
                // mark-per-question side can fail this check.
                if(mList.get(position).getNoOfQue() != null && mList.get(position).getMarkPerQue() != null
                        &&  !mList.get(position).getNoOfQue().equalsIgnoreCase("")
                        &&  !mList.get(position).getMarkPerQue().equalsIgnoreCase(""))
                {

                    // Example: 25 questions at 4 marks give 100, shown and stored as "100".
                    // Integer.valueOf throws NumberFormatException for text that is not a whole
                    // int, such as "2.5".
                    int total = Integer.valueOf(mList.get(position).getNoOfQue()) *
                            Integer.valueOf(mList.get(position).getMarkPerQue());

                    holder.txtTotal.setText(String.valueOf(total));

                    mList.get(position).setTotalMark(String.valueOf(total));

                    // Runs on every keystroke that yields a total, after the model already holds
                    // the new value.
                    NewCeBasicActivity.calculateFromRecyclerView();


                }

            }

            @Override
            public void afterTextChanged(Editable s) {



            }
        });

        holder.edtMarkPerQue.addTextChangedListener(holder.markPerQueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mirror of the question-count watcher with the roles swapped; the total is
                // recomputed the same way.
                if(s.length() == 0) {
                    mList.get(position).setMarkPerQue("0");
                }
                else
                {
                    mList.get(position).setMarkPerQue(String.valueOf(s));
                }

                if(mList.get(position).getNoOfQue() != null && mList.get(position).getMarkPerQue() != null
                        &&  !mList.get(position).getNoOfQue().equalsIgnoreCase("")
                        &&  !mList.get(position).getMarkPerQue().equalsIgnoreCase(""))
                {

                    int total = Integer.valueOf(mList.get(position).getNoOfQue()) *
                            Integer.valueOf(mList.get(position).getMarkPerQue());

                    holder.txtTotal.setText(String.valueOf(total));

                    mList.get(position).setTotalMark(String.valueOf(total));

                    NewCeBasicActivity.calculateFromRecyclerView();


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // Size of the static list set by the most recent constructor call.
        return mList.size();
    }
}
