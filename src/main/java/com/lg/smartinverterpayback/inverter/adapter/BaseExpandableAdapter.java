/*
 * Two-level list adapter for choosing a country. Each group is a heading string from groupList,
 * and its children are the NationInfo entries at the same index of childList, so both outer lists
 * must have the same size. Group rows reuse the row layout with the flag and radio areas hidden;
 * child rows show a name, a flag drawable and a radio button. Which child is checked depends only
 * on the group/child pair stored by setSelectedIndex, which is compared on every child bind. The
 * language code ar, areg or arb switches every row to the alternate sub-layout.
 */
package com.lg.smartinverterpayback.inverter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.data.NationInfo;

import java.util.ArrayList;

public class BaseExpandableAdapter extends BaseExpandableListAdapter {
  private Context mContext;
  /** 그룹을 구분짓기 위한 ArrayList */
  private ArrayList<String> groupList = null;

  /** 차일드뷰를 구현하기위한 ArrayList */
  private ArrayList<ArrayList<NationInfo>> childList = null;

  private LayoutInflater inflater = null;

  /**
   * One holder field is shared by group and child binding. Each get*View call reassigns it before
   * use, so it carries nothing from one call to the next.
   */
  private ViewHolder holder = null;
  /**
   * Drawable id resolved on each child bind. It is 0 when getIdentifier finds no drawable with
   * that name.
   */
  private int res = 0;

  private String langType;
  /**
   * -1 means nothing is selected. Positions start at 0, so no child matches until setSelectedIndex
   * is called.
   */
  private int intNationOrderGroup = -1;
  private int intNationOrderChild = -1;

  public BaseExpandableAdapter (
          Context context, ArrayList<String> groupList,
          ArrayList<ArrayList<NationInfo>> childList,
          String langType
  ) {
    this.mContext = context;
    inflater = LayoutInflater.from(mContext);
    this.groupList = groupList;
    this.childList = childList;
    this.langType = langType;
  }
  /**
   * This only stores the pair, and rows show it once they are rebound. For example,
   * setSelectedIndex(1, 2) checks the third child of the second group.
   */
  public void setSelectedIndex(int g, int c){
    intNationOrderGroup = g;
    intNationOrderChild = c;
  }

  public String getGroup(int groupPosition) {
    return groupList.get(groupPosition);
  }
  public int getGroupCount() {
    return groupList.size();
  }
  /**
   * Group ids are plain positions.
   */
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    // Views are inflated and looked up only for a new row. A recycled row already carries the
    // holder that this branch stored as its tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_country_radio_section, parent, false);
      holder = new BaseExpandableAdapter.ViewHolder();
      holder.listbg = (LinearLayout)convertView.findViewById(R.id.listbg);
      holder.rl_item_base = (RelativeLayout)convertView.findViewById(R.id.rl_item_base);
      holder.rl_item_arep = (RelativeLayout)convertView.findViewById(R.id.rl_item_arep);
      // The sub-layout is chosen once per inflated view. All rows of one adapter share langType,
      // so recycled rows keep the right sub-layout.
      if(langType.equals("ar") || langType.equals("areg") || langType.equals("arb")) {
        holder.rl_item_base.setVisibility(RelativeLayout.GONE);
        holder.rl_item_arep.setVisibility(RelativeLayout.VISIBLE);
        holder.layer_img_flag = (LinearLayout)convertView.findViewById(R.id.layer_img_flag_arep);
        holder.layer_rb_country = (LinearLayout)convertView.findViewById(R.id.layer_rb_country_arep);
        holder.country_name = (TextView)convertView.findViewById(R.id.country_name_arep);
        holder.rb_lang = (RadioButton)convertView.findViewById(R.id.rb_country_arep);
        holder.img_flag = (ImageView)convertView.findViewById(R.id.img_flag_arep);
      } else {
        holder.rl_item_base.setVisibility(RelativeLayout.VISIBLE);
        holder.rl_item_arep.setVisibility(RelativeLayout.GONE);
        holder.layer_img_flag = (LinearLayout) convertView.findViewById(R.id.layer_img_flag);
        holder.layer_rb_country = (LinearLayout) convertView.findViewById(R.id.layer_rb_country);
        holder.country_name = (TextView) convertView.findViewById(R.id.country_name);
        holder.rb_lang = (RadioButton) convertView.findViewById(R.id.rb_country);
        holder.img_flag = (ImageView) convertView.findViewById(R.id.img_flag);
      }
      convertView.setTag(holder);
    } else {
      holder = (BaseExpandableAdapter.ViewHolder) convertView.getTag();
    }
    holder.country_name.setText(getGroup(groupPosition));

    // Hiding both areas on every bind turns the shared row layout into a plain heading.
    holder.layer_img_flag.setVisibility(LinearLayout.GONE);
    holder.layer_rb_country.setVisibility(LinearLayout.GONE);
    return convertView;
  }

  public NationInfo getChild(int groupPosition, int childPosition) {
    return childList.get(groupPosition).get(childPosition);
  }
  public int getChildrenCount(int groupPosition) {
    return childList.get(groupPosition).size();
  }
  /**
   * Child ids restart at 0 in each group, so they are unique only together with the group
   * position.
   */
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }
  public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                           View convertView, ViewGroup parent) {

    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_country_radio_item, null);
      holder = new BaseExpandableAdapter.ViewHolder();
      holder.listbg = (LinearLayout)convertView.findViewById(R.id.listbg);
      holder.rl_item_base = (RelativeLayout)convertView.findViewById(R.id.rl_item_base);
      holder.rl_item_arep = (RelativeLayout)convertView.findViewById(R.id.rl_item_arep);
      if(langType.equals("ar") || langType.equals("areg") || langType.equals("arb")) {
        holder.rl_item_base.setVisibility(RelativeLayout.GONE);
        holder.rl_item_arep.setVisibility(RelativeLayout.VISIBLE);
        holder.layer_img_flag = (LinearLayout)convertView.findViewById(R.id.layer_img_flag_arep);
        holder.layer_rb_country = (LinearLayout)convertView.findViewById(R.id.layer_rb_country_arep);
        holder.country_name = (TextView)convertView.findViewById(R.id.country_name_arep);
        holder.rb_lang = (RadioButton)convertView.findViewById(R.id.rb_country_arep);
        holder.img_flag = (ImageView)convertView.findViewById(R.id.img_flag_arep);
      } else {
        holder.rl_item_base.setVisibility(RelativeLayout.VISIBLE);
        holder.rl_item_arep.setVisibility(RelativeLayout.GONE);
        holder.layer_img_flag = (LinearLayout) convertView.findViewById(R.id.layer_img_flag);
        holder.layer_rb_country = (LinearLayout) convertView.findViewById(R.id.layer_rb_country);
        holder.country_name = (TextView) convertView.findViewById(R.id.country_name);
        holder.rb_lang = (RadioButton) convertView.findViewById(R.id.rb_country);
        holder.img_flag = (ImageView) convertView.findViewById(R.id.img_flag);
      }
      convertView.setTag(holder);
    } else {
      holder = (BaseExpandableAdapter.ViewHolder) convertView.getTag();
    }

    final NationInfo dto = getChild(groupPosition, childPosition);
    // Only the displayed name changes. The match ignores case, so "TURKEY" also shows as
    // "Türkiye".
    String nation = dto.nation_name.equalsIgnoreCase("Turkey") ? "Türkiye" : dto.nation_name;
    holder.country_name.setText(nation);
    // Looks up a drawable whose name is nation_image. res is 0 when there is no match.
    res = mContext.getResources().getIdentifier(dto.nation_image, "drawable", mContext.getPackageName());
    // Both areas are shown on every bind, whatever state the reused view was left in.
    holder.layer_img_flag.setVisibility(LinearLayout.VISIBLE);
    holder.img_flag.setBackgroundResource(res);
    holder.layer_rb_country.setVisibility(LinearLayout.VISIBLE);

    // Both indices must match. The check state is set either way on each bind, so a reused radio
    // button never keeps a stale check.
    if(groupPosition == intNationOrderGroup && childPosition == intNationOrderChild){
      holder.rb_lang.setChecked(true);
    } else {
      holder.rb_lang.setChecked(false);
    }

    return convertView;
  }

  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }
  public boolean hasStableIds() {
    return true;
  }

  /**
   * Caches one row's views. It is stored as the row's tag so the findViewById lookups run only
   * when the row is inflated.
   */
  class ViewHolder {
    RelativeLayout rl_item_base, rl_item_arep;
    LinearLayout listbg;
    LinearLayout layer_img_flag;
    LinearLayout layer_rb_country;
    TextView country_name;
    RadioButton rb_lang;
    ImageView img_flag;
  }
}
