/*
 * Shows a row of letter chips from a string array and highlights the chip at the selected position
 * with a rounded background and white text. All other chips get a transparent background and dark
 * blue text. Setting a new selection redraws the whole list, which clears the old highlight.
 */
package com.fendevan.testcraft.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;

public class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.MyViewHolder> {
    private String[] alphabet;
    /**
     * Starts at 0, so the first letter is highlighted until a caller changes the selection; a
     * value outside the array highlights nothing.
     */
    private int SelectedPosition = 0;

    public AlphabetAdapter(final String[] alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alphabet, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtCharacter.setText(alphabet[position]);

        // Both branches set the background and the text color, so a reused holder never keeps the
        // style of its previous letter.
        if (SelectedPosition == position) {
            holder.txtCharacter.setBackgroundResource(R.drawable.back_round_view_all);
            holder.txtCharacter.setTextColor(Color.WHITE);
        } else {
            holder.txtCharacter.setBackgroundColor(Color.TRANSPARENT);
            holder.txtCharacter.setTextColor(Color.parseColor("#1b4a66"));
        }
    }

    @Override
    public int getItemCount() {
        return alphabet.length;
    }

    public int getSelectedPosition() {
        return SelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        SelectedPosition = selectedPosition;
        // A full refresh rebinds every row, removing the previous highlight and drawing the new
        // one.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtCharacter;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtCharacter = (TextView) itemView.findViewById(R.id.txtCharacter);
        }
    }
}
