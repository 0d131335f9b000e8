/*
 * RecyclerView holder for the point row: it inflates the point layout and keeps its count text and
 * bottom line so a caller can bind them.
 */
package com.privetix.xifenapp.show.wall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.xifenapp.R;

public class WallPointHolder extends RecyclerView.ViewHolder {
    public TextView pointCountText;
    public View bottomLine;

    public WallPointHolder(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        super(LayoutInflater.from(context).inflate(R.layout.include_wall_my_point, parent, false));

        pointCountText = (TextView) itemView.findViewById(R.id.user_point_count);
        bottomLine = itemView.findViewById(R.id.point_buttom_line);
    }

    public void setPointCount(String count) {
        pointCountText.setText(count);
    }
}
