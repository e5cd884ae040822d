/*
 * Walks from ChallengeActivity's chapter list to ChapterActivity's stages and one stage's dialog.
 * It waits for the chapter total and the centred chapter's name, taps the first chapter and builds
 * ChapterActivity from the captured intent. It then waits for three stages, checks the second
 * stage's name and taps it until its description dialog shows.
 */
package com.renberia.app.module.fight;

import static com.renberia.app.module.fight.FightTestSupport.awaitUntil;
import static com.renberia.app.module.fight.FightTestSupport.dialogShows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.app.R;
import com.renberia.app.module.main.challenge.ChallengeActivity;
import com.renberia.app.module.main.challenge.ChapterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The challenge page lists the stand-in's chapters, the centred chapter opens its stage list
 * (a chapter of fewer than nine stages), and an unlocked stage opens its dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChallengeStagesTest {

    @Test
    public void chaptersThenStagesThenTheStageDialog() throws Exception {
        FightTestSupport.startBackend(null);
        Application app = RuntimeEnvironment.getApplication();
        ChallengeActivity challenge = Robolectric.buildActivity(ChallengeActivity.class).setup().get();
        TextView total = challenge.findViewById(R.id.section_total);
        RecyclerView chapters = challenge.findViewById(R.id.recycler);
        // The child-count check ensures rows are laid out, so position 0 has a view holder below.
        awaitUntil(() -> "共 2 章节".contentEquals(total.getText()) && chapters.getChildCount() > 0);
        assertEquals("初入辩场", ((TextView) challenge.findViewById(R.id.section_name)).getText().toString());

        chapters.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // The default of -1 makes a missing "section" extra fail rather than pass as 0.
        assertEquals(0, open.getIntExtra("section", -1));
        ChapterActivity chapter = Robolectric.buildActivity(ChapterActivity.class, open).setup().get();
        RecyclerView stages = chapter.findViewById(R.id.rvCustoms);
        // Waiting for attached children as well as the count ensures position 1 is bound before it
        // is read.
        awaitUntil(() -> stages.getAdapter().getItemCount() == 3 && stages.getChildCount() > 0);
        assertEquals("/唇枪舌剑",
                ((TextView) stages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvChallengeName)).getText().toString());

        // The tap goes to the row's inner container, and the dialog opens only for an unlocked
        // stage.
        stages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clConstraint).performClick();
        awaitUntil(() -> dialogShows("唇枪舌剑：在辩论场上说服对手。"));
    }
}
