// Stand-in for the maker's SDK (com.desasdk): adapter for menu lists (header rows, rows with a
// title and description, check rows, dimmed disabled rows).
package com.desasdk.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.desasdk.R;
import com.desasdk.callback.OnItemClickListener;
import com.desasdk.controller.AppController;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.MenuInfo;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<MenuInfo> listData;
    private OnItemClickListener onItemClickListener;

    public MenuAdapter(Context context, ArrayList<MenuInfo> listData) {
        this.context = context;
        this.listData = listData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.desa_item_menu, parent, false));
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (isClickable(position)) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        };
        // The title takes the click too, so a click on the row's text acts as a click on the row.
        holder.itemView.setOnClickListener(onClickListener);
        holder.tvTitle.setOnClickListener(onClickListener);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (isClickable(position)) {
                    onItemClickListener.onItemLongClick(holder.itemView, position);
                    return true;
                }
                return false;
            }
        });
        return holder;
    }

    private boolean isClickable(int position) {
        return onItemClickListener != null && position != RecyclerView.NO_POSITION
                && !listData.get(position).isHeader() && !listData.get(position).isDisabled();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuInfo menuInfo = listData.get(position);
        int mainColor = AppController.getAppMainColor(context);

        holder.tvTitle.setText(menuInfo.getTitle());
        String description = menuInfo.getDescription();
        holder.tvDescription.setText(description);
        holder.tvDescription.setVisibility(menuInfo.isHeader() || description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
        ThemeHelper.setTextViewGray(context, holder.tvDescription);

        // Headers are section titles in the main colour; other rows use the theme's text colour.
        if (menuInfo.isHeader()) {
            holder.tvTitle.setTextColor(mainColor);
            holder.tvTitle.setTypeface(null, Typeface.BOLD);
        } else {
            ThemeHelper.setTextViewBlack(context, holder.tvTitle);
            holder.tvTitle.setTypeface(null, Typeface.NORMAL);
        }

        holder.cbCheck.setVisibility(menuInfo.isCheckRow() ? View.VISIBLE : View.GONE);
        holder.cbCheck.setChecked(menuInfo.isChecked());
        holder.cbCheck.setButtonTintList(ColorStateList.valueOf(mainColor));

        holder.itemView.setAlpha(menuInfo.isDisabled() ? 0.4f : 1f);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvDescription;
        final CheckBox cbCheck;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.desa_tv_title);
            tvDescription = itemView.findViewById(R.id.desa_tv_description);
            cbCheck = itemView.findViewById(R.id.desa_cb_check);
        }
    }
}
