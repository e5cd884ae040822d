/*
 * Signs in, opens CardCollectionActivity and waits for its three cards, then opens the first
 * card's CardDetailsActivity from the intent the tap produced. It then upgrades the card's star
 * through a dialog. It checks the card carried in the intent, the shown star, the result dialog's
 * picture and numbers, and the body the upgrade request sent.
 */
package com.renberia.app.module.engagement.card;

import static com.renberia.app.module.fight.FightTestSupport.dialogHas;
import static com.renberia.app.module.pay.PayAreaSupport.latestDialogShows;
import static com.renberia.app.module.pay.PayAreaSupport.shows;
import static com.renberia.app.module.pay.PayAreaSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.app.R;
import com.renberia.app.module.engagement.card.collect.CardCollectionActivity;
import com.renberia.app.module.pay.PayAreaSupport;
import com.renberia.lib.bean.card.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStandIn;

/** The card collection, a card's detail and its star upgrade, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardCollectionActivityTest {

    /** The collection lists the stand-in's cards; an owned card opens and its star upgrade shows the result. */
    @Test
    public void collectionOpensACardAndUpgradesItsStar() throws Exception {
        PayAreaSupport.signIn();
        // The decor view is kept so that shows() searches the whole window, not just one view.
        View collection = Robolectric.buildActivity(CardCollectionActivity.class).setup().get().getWindow().getDecorView();
        RecyclerView cards = collection.findViewById(R.id.rvCards);
        // Waits for both the count and a card name, since the adapter can report rows before their
        // text is bound.
        waitFor(() -> cards.getAdapter().getItemCount() == 3 && shows(collection, "林言"));
        assertTrue(shows(collection, "/3"));

        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap starts the details screen with the tapped card as a serializable extra under
        // "card".
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("card-1", ((Card) next.getSerializableExtra("card")).getId());
        View details = Robolectric.buildActivity(CardDetailsActivity.class, next).setup().get().getWindow().getDecorView();
        TextView star = details.findViewById(R.id.tvCardDetailStar);
        // contentEquals compares against the CharSequence the TextView holds, without converting
        // it first.
        waitFor(() -> "5".contentEquals(star.getText()));
        assertTrue(shows(details, "林言"));

        details.findViewById(R.id.rlStar).performClick();
        // Tapping the star row opens a dialog whose upgrade button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpgrade).performClick();
        // Waits for the card picture and "600" in the newest dialog, which is the upgrade result.
        waitFor(() -> dialogHas(R.id.cardPic) && latestDialogShows("600"));
        assertTrue(latestDialogShows("/ 18"));
        // lastBody returns the body last sent to that exact path, so only the card id is expected.
        assertEquals("{\"cardId\":\"card-1\"}", BackendStandIn.lastBody("/api/v2/sdk/novel/card/doCardUpgrade"));
    }
}
