/*
 * Toggles the reminder for its programme through the owner's reminderManager and sets the owner's
 * watch button image to match.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;

import com.hzy.tvmao.model.db.entity.AlarmItem;
import com.hzy.tvmao.model.legacy.api.program.ProgramInfo;
import com.kookong.app.play.R;

/**
 * The ring button before a programme starts: sets a reminder for it, or removes the one it has.
 */
class ReminderClickListener implements View.OnClickListener {
    final ProgramHeaderView owner;
    final ProgramInfo program;

    ReminderClickListener(ProgramHeaderView owner, ProgramInfo program) {
        this.owner = owner;
        this.program = program;
    }

    @Override
    public void onClick(View view) {
        AlarmItem reminder = owner.reminderManager.findReminder(program);
        if (reminder == null) {
            // The image turns to pressed only when the add reports success, so a failed add leaves
            // it unchanged.
            if (owner.reminderManager.addReminder(program)) {
                owner.watchTvButton.setImageResource(R.drawable.detail_ring_pressed);
            }
        } else {
            // The removal result is not checked, so the image returns to normal whenever a
            // reminder was found.
            owner.reminderManager.removeReminder(reminder);
            owner.watchTvButton.setImageResource(R.drawable.detail_ring_normal);
        }
    }
}
