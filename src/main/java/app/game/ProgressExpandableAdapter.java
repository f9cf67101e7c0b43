/*
 * Feeds an expandable progress list. Each group is a name in groupNames, and its children come
 * from three maps keyed by that name: titles, percent strings and count strings. The three lists
 * are read at the same child position, so every group name needs an entry in each map, and the
 * lists must be the same length. Group rows show a name and an icon whose background cycles
 * through three colours. Child rows show a prefixed title, a percent and a tick image picked by
 * percent band. All settings are public fields that must be set before the list asks for views.
 */
package app.game;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivel.luvlingualanguages.R;

import java.util.HashMap;
import java.util.List;

public final class ProgressExpandableAdapter extends BaseExpandableListAdapter {
    public Context context;
    public String[] groupNames;
    /**
     * The maps are raw types, and their values are cast to List<String> when read. A group name
     * missing from childrenByGroup gives null, so getChild and getChildrenCount would throw
     * NullPointerException.
     */
    public HashMap childrenByGroup;
    public HashMap percentsByGroup;
    public HashMap countsByGroup;
    /**
     * showEmptyMarker decides whether a row with a zero count still gets a percent-based tick.
     * largeText switches every row to the bigger text sizes.
     */
    public boolean showEmptyMarker, largeText;
    public int groupIconSize;
    public String titlePrefix;

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        final String groupName = this.groupNames[groupPosition];
        final List<String> lists = (List<String>) this.childrenByGroup.get(groupName);
        return lists.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String child = (String) this.getChild(groupPosition, childPosition);

        // A recycled row is reused as it is; a new one is inflated only when the list has none to
        // give.
        if(convertView == null){
            final LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.progress_child_item_view, null);
        }

        final TextView textView = convertView.findViewById(R.id.act_tv);
        final TextView textViewPer = convertView.findViewById(R.id.act_tv_per);
        final ImageView textViewTick = convertView.findViewById(R.id.act_tv_tick);

        // Child text is 22dp, or 30dp when largeText is set.
        float textSize = 22;
        if (largeText) {
            textSize = 30;
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textViewPer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        textView.setText(this.titlePrefix + child);

        // Each percent string must parse as an int: "45" shows as "45%", while text such as "n/a"
        // throws NumberFormatException.
        final int perInt = Integer.parseInt(((List<String>) this.percentsByGroup.get(this.groupNames[groupPosition])).get(childPosition));
        textViewPer.setText(perInt + "%");
        final int countInt = Integer.parseInt(((List<String>) this.countsByGroup.get(this.groupNames[groupPosition])).get(childPosition));

        int tl;
        // Worked example: a count of 0 with showEmptyMarker false gives sls whatever the percent.
        // Otherwise 0 gives slt and 100 gives slh. A value of 30 fails the < 25 test, passes < 37
        // and gives slm. The band edges 25, 37, 50, 62, 75 and 87 step by about an eighth.
        if (countInt == 0 && !this.showEmptyMarker) {
            tl = R.drawable.sls;
        }
        else if (perInt == 0) {
            tl = R.drawable.slt;
        }
        else if (perInt == 100) {
            tl = R.drawable.slh;
        }
        else if (perInt < 25) {
            tl = R.drawable.slj;
        }
        else if (perInt < 37) {
            tl = R.drawable.slm;
        }
        else if (perInt < 50) {
            tl = R.drawable.sll;
        }
        else if (perInt < 62) {
            tl = R.drawable.slk;
        }
        else if (perInt < 75) {
            tl = R.drawable.slg;
        }
        else if (perInt < 87) {
            tl = R.drawable.sle;
        }
        else if (perInt < 100) {
            tl = R.drawable.slf;
        }
        else {
            // Only percents above 100 get here. Negative ones are caught by the < 25 band. In this
            // case the tick background is left as it was, so a recycled row keeps its previous
            // image.
            return convertView;
        }
        textViewTick.setBackgroundResource(tl);
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        final String groupName = this.groupNames[groupPosition];
        final List<String> lists = (List<String>) this.childrenByGroup.get(groupName);
        return lists.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.groupNames[groupPosition];
    }

    @Override
    public final int getGroupCount() {
        return this.groupNames.length;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final String groupName = this.groupNames[groupPosition];

        if(convertView == null){
            final LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.progress_group_item_view, null);
        }

        final ImageView imageView = convertView.findViewById(R.id.section_iv);
        final TextView textView = convertView.findViewById(R.id.act_tv);
        final TextView textViewPer = convertView.findViewById(R.id.act_tv_per);

        // The icon's width and height are set in pixels from groupIconSize, and requestLayout
        // makes the new size take effect.
        imageView.requestLayout();
        imageView.getLayoutParams().height = groupIconSize;
        imageView.getLayoutParams().width = groupIconSize;

        // Group text is 26dp, or 36dp when largeText is set.
        float textSize = 26;
        if (largeText) {
            textSize = 36;
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        imageView.setImageResource(R.drawable.near_bg);

        // Cycles through three background colours
        int bb = groupPosition % 3;
        // For example, group 4 gives 4 % 3 = 1 and the gcb background; groups 0, 3, 6 share gca.
        if (bb == 0) {
            imageView.setBackgroundResource(R.drawable.gca);
        }
        else if (bb == 1) {
            imageView.setBackgroundResource(R.drawable.gcb);
        }
        else if (bb == 2) {
            imageView.setBackgroundResource(R.drawable.gcc);
        }

        textView.setText(groupName);
        // INVISIBLE hides the percent on group rows but keeps its space, so group rows line up
        // with child rows.
        textViewPer.setVisibility(View.INVISIBLE);

        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
