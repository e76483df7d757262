/*
 * Shows each (label, data) pair of a list as a Button row and reports a click to the listener with
 * that pair's data. GenericDialog feeds it its action list and a listener that relays the data and
 * then dismisses the dialog.
 */
package com.velmenix.att.ui.dialog;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenix.att.R;

import java.util.List;

public class ActionListAdapter extends RecyclerView.Adapter<ActionListAdapter.ActionsViewHolder> {

    private List<Pair<String, Object>> actions;
    private GenericDialog.ActionListener listener;

    public ActionListAdapter(List<Pair<String, Object>> actions, GenericDialog.ActionListener listener) {
        this.actions = actions;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ActionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The holder casts the inflated root to Button, so item_dialog_action must have a Button
        // as its root view.
        View button = inflater.inflate(R.layout.item_dialog_action, parent, false);
        return new ActionsViewHolder(button);
    }

    @Override
    public void onBindViewHolder(@NonNull ActionsViewHolder holder, int position) {
        holder.actionButton.setText(actions.get(position).first);
        holder.id = actions.get(position).second;
        // A click reports the pair's second element, not its label; in GenericDialog's list, an
        // action added without data reports its list index.
        holder.actionButton.setOnClickListener(view -> listener.onAction(actions.get(position).second));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return actions != null ? actions.size() : 0;
    }


    public class ActionsViewHolder extends RecyclerView.ViewHolder {
        public Object id = 0;
        public Button actionButton;

        public ActionsViewHolder(@NonNull View itemView) {
            super(itemView);
            actionButton = (Button) itemView;
        }
    }
}
