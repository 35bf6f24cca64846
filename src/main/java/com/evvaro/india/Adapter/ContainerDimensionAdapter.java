/*
 * Shows an expandable list where each group row is a header title and each child row is one
 * DimensionPozo taken from the map entry keyed by that title. Group data comes from the header
 * list by position. Child data is found by taking the header string at a group position and
 * indexing the list the map holds for it, so the header list and the map must stay in step. Child
 * rows are colored by the item's type and read "name: value"; group rows show the title in bold.
 */
package com.evvaro.india.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.india.Pozo.DimensionPozo;
import com.evvaro.india.R;

import java.util.HashMap;
import java.util.List;

public class ContainerDimensionAdapter extends BaseExpandableListAdapter
{
    /**
     * Children per header title. A title that is in the header list but missing here makes
     * getChild and getChildrenCount throw NullPointerException.
     */
    HashMap<String, List<DimensionPozo>> _listDataChild;
    private Context _context;
    private List<String> _listDataHeader; // header titles

    // child data in format of header title, child title
    public ContainerDimensionAdapter(Context context, List<String> listDataHeader, HashMap<String, List<DimensionPozo>> listChildData)
    {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon)
    {
        // Two-step lookup: position to title through the header list, then title to list through
        // the map. Two groups with the same title share one child list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {

        final DimensionPozo child = (DimensionPozo) getChild(groupPosition, childPosition);

        // A recycled row is reused when the list passes one in. Inflating with a null parent means
        // the layout root's own layout_* attributes are not applied.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        RelativeLayout lblListHeaderOne = (RelativeLayout) convertView
                .findViewById(R.id.parent);

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);

        // Type "1" marks a highlighted row with an accent background and white text; any other
        // type gets a white background and primary text. Both branches set both colors, so a
        // reused row never keeps the previous item's colors. A null type throws here.
        if(child.getType().equals("1"))
        {
            lblListHeaderOne.setBackgroundColor(ContextCompat.getColor(_context, R.color.colorAccent));
            txtListChild.setTextColor(ContextCompat.getColor(_context, R.color.white));
        }
        else
        {
            lblListHeaderOne.setBackgroundColor(ContextCompat.getColor(_context, R.color.white));
            txtListChild.setTextColor(ContextCompat.getColor(_context,R.color.Primary_text));
        }

        // Only the name is trimmed, so name " Length " with value "20" shows "Length: 20".
        txtListChild.setText(child.getName().trim()+": "+child.getValue());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }


    @Override
    public Object getGroup(int groupPosition)
    {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // A null typeface with BOLD selects the default font family in bold.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}
