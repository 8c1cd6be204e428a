package com.wb.wbtvd.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wb.wbtvd.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys of {@link CustomMiniKeyboardView}: one focusable key_pad_item per label. The position
 * of the key that last took focus is kept for the search screen, which moves focus out of the
 * keyboard from its top row and its right column.
 */
public class KeyboardsAdapter extends RecyclerView.Adapter<KeyboardsAdapter.KeyViewHolder> {

    public static int newKeyBoardItemPosition = 0;

    private final List<String> keys = new ArrayList<>();

    public static void setNewKeyBoardItemPosition(int position) {
        newKeyBoardItemPosition = position;
    }

    public void setKeyData(List<String> keyData) {
        keys.clear();
        keys.addAll(keyData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.key_pad_item, parent, false);
        view.setFocusable(true);
        return new KeyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyViewHolder holder, int position) {
        holder.label.setText(keys.get(position));
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                newKeyBoardItemPosition = holder.getBindingAdapterPosition();
            }
        });
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    static class KeyViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        KeyViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(ResourceIds.id.tv_keyPad);
        }
    }
}
