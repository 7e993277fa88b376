/*
 * Drives the vote section through one VoteApi and a single onResult that tells replies apart by
 * their task key. The hot-vote list fills the grid, a vote detail rebuilds the option views, and a
 * cast is toasted and, on success, fetched again. voteId ties a cast back to the vote on show, and
 * the voted set decides whether options can still be picked. Row taps and the new-vote entry are
 * wired in the constructor to helper listeners that call back into the panel.
 */
package com.hzy.tvmao.view.details;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationListener;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.VoteApi;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.OnVoteItemSelectedListener;
import com.hzy.tvmao.utils.ui.VoteItemView;
import com.kookong.app.data.ObjectVoteData;
import com.kookong.app.data.ObjectVoteList;
import com.kookong.app.data.ProgramData;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The votes section of a programme's details page (layout details_votes): the programme's hot
 * votes as a list; a tapped vote's options as VoteItemViews, where selecting one casts it and the
 * options come back with their share of the votes; and the "new vote" entry, which opens
 * VoteAddNewActivity. A vote created there (VOTE_CREATED) reloads the list.
 */
public class VotePanel implements ResultCallback, OnVoteItemSelectedListener, NotificationListener {
  final Activity activity;
  final ProgramData.PairProgram program;
  private final GridView voteList;
  private final LinearLayout optionsLayout;
  private final VoteApi voteApi = new VoteApi();
  /** The votes listed, in list order. */
  List<ObjectVoteData> votes = new ArrayList<ObjectVoteData>();
  /** The vote whose options are shown. */
  private int voteId;
  /** The votes cast from this page: their options show the result only. */
  private final Set<Integer> voted = new HashSet<Integer>();

  public VotePanel(Activity activity, View root, ProgramData.PairProgram program) {
    this.activity = activity;
    this.program = program;
    voteList = (GridView) root.findViewById(R.id.details_vote_list);
    optionsLayout = (LinearLayout) root.findViewById(R.id.details_vote_options);
    voteList.setOnItemClickListener(new VoteRowClickListener(this));
    root.findViewById(R.id.details_vote_new).setOnClickListener(new NewVoteClickListener(this));
  }

  /** Fetches the programme's hot votes (the first page). */
  public void load() {
    // The 1 and 10 are passed to getHotVotes as they stand. The reply comes back to onResult under
    // getVoteHotKey.
    voteApi.getHotVotes(program, 1, 10, this);
  }

  /** Fetches a vote's options to show them. */
  void showVote(int voteId) {
    // Recorded before the request goes out. Both onItemSelected and a cast reply use whatever id
    // is recorded at the time they run.
    this.voteId = voteId;
    voteApi.getVoteDetail(voteId, this);
  }

  @Override
  public void onResult(TaskResult result) {
    // A vote that could not be sent at all gives no result.
    if (result == null) {
      return;
    }
    String key = result.getKey();
    if (VoteApi.getVoteHotKey.equals(key) && result.isSuccess()) {
      // The list is replaced, so later row taps index into these votes; the grid shows only their
      // titles, in the same order.
      votes = ((ObjectVoteList) result.getData()).votes;
      List<String> titles = new ArrayList<String>();
      for (ObjectVoteData vote : votes) {
        titles.add(vote.title);
      }
      voteList.setAdapter(new ArrayAdapter<String>(activity, R.layout.voteaddnew_spinner_item, titles));
    } else if (VoteApi.getVoteDetailKey.equals(key) && result.isSuccess()) {
      showOptions((ObjectVoteData) result.getData());
    } else if (VoteApi.postVoteKey.equals(key)) {
      DialogUtils.showToast(result.getMessage());
      if (result.isSuccess()) {
        voted.add(voteId);
        showVote(voteId);
      }
    }
  }

  private void showOptions(ObjectVoteData vote) {
    // Summed so each option view can show its share. Example: counts 3, 1 and 0 give a total of 4,
    // so the options get 75%, 25% and 0%.
    int total = 0;
    for (ObjectVoteData.VoteItem item : vote.items) {
      total += item.vn;
    }
    // Cleared first, so options from the previous vote never stay beside the new ones.
    optionsLayout.removeAllViews();
    for (ObjectVoteData.VoteItem item : vote.items) {
      VoteItemView itemView = new VoteItemView(activity, item, total);
      // The option's text names its row.
      itemView.getView().setTag(item.op);
      // Checked per vote id within this panel. Only votes cast here lose their checkbox; every
      // other vote still offers it.
      if (voted.contains(vote.voteId)) {
        itemView.hideCheckBox();
      } else {
        itemView.setOnSelectListener(this);
      }
      optionsLayout.addView(itemView.getView());
    }
  }

  /** A checked option is cast at once. */
  @Override
  public void onItemSelected(VoteItemView itemView) {
    // Only a checked view casts a vote; an unchecked one sends nothing.
    if (itemView.isChecked()) {
      voteApi.postVote(voteId, itemView.getVoteItem().op, this);
    }
  }

  @Override
  public void onResult(NotificationEvent event) {
    // Any event delivered here reloads the list, whatever its type.
    load();
  }
}
