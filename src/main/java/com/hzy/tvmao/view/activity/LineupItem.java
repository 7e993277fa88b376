package com.hzy.tvmao.view.activity;

/**
 * Type 1 counts as the HD channels and type 2 as the pay channels when the selection is saved.
 */
class LineupItem {
  public int type; // type 0 cannot be toggled
  final LineupChooseActivity activity;  public String text;
  public boolean checked;
  public LineupItem(LineupChooseActivity activity,int type, String text, boolean checked) {
    this.activity = activity;
    this.text = text;
    this.checked = checked;
    this.type = type;
  }
}
