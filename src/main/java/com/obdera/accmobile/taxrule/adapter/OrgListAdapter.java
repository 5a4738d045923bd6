/*
 * Shows LawOrganizationEntity rows from item_unit_list, each with its name and a check icon. The
 * icon is visible only where the row's orgID equals the orgID of the selected organization. The
 * selection is one reference, given at construction and replaced by setSelected or setSelectedOrg.
 * Rows pick up a new selection the next time getView runs. Views are recycled through an
 * OrganizationHolder tag.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.taxrule.callback.OrganizationSelectable;
import com.obdera.accmobile.taxrule.entity.LawOrganizationEntity;

import java.util.ArrayList;

/**
 * 选择机构，地点
 *
 */

public class OrgListAdapter extends BaseAdapter implements OrganizationSelectable {
    Context context;
    ArrayList<LawOrganizationEntity> organizations;
    /**
     * Its orgID is read for every row in getView, so it must be non-null whenever rows are drawn.
     */
    LawOrganizationEntity selected;
    LayoutInflater inflater;

    public OrgListAdapter(Context context, ArrayList<LawOrganizationEntity> organizations, LawOrganizationEntity selected) {
        this.context = context;
        this.organizations = organizations;
        this.selected = selected;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return organizations.size();
    }

    @Override
    public Object getItem(int position) {
        return organizations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrganizationHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_unit_list, null);
            holder = new OrganizationHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.text);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_iv);
            convertView.setTag(holder);
        } else {
            holder = (OrganizationHolder) convertView.getTag();
        }
        final LawOrganizationEntity organization = organizations.get(position);
        holder.nameText.setText(organization.getOrgName());
        // equals is called on the row's orgID, so each organization in the list needs a non-null
        // id.
        if (organization.getOrgID().equals(selected.getOrgID())) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE is set explicitly because a recycled view may still show the icon of an earlier
            // row.
            holder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class OrganizationHolder {
        TextView nameText;
        ImageView checkIcon;
    }

    /**
     * Only stores the reference; nothing is redrawn here.
     */
    public void setSelected(LawOrganizationEntity organization) {
        selected = organization;
    }

    /**
     * Same as setSelected; the search screen calls it when an organisation is chosen.
     */
    public void setSelectedOrg(LawOrganizationEntity organization) {
        setSelected(organization);
    }
}
