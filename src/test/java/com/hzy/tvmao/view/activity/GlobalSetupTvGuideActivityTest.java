/*
 * Walks the TV-guide setup through its provider-selection states against the stub server. A zip
 * code or a region pick is submitted with the done button, which switches the state, locks the
 * input and lists providers. Tapping a provider opens the brand chooser, and a tap there fills
 * RemoteManager and starts the IR test. The helper open passes the country and start state through
 * the intent and waits for loading; tap clicks a real row view and waits again. The last test
 * stops the server first, to see a load that fails.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.hzy.tvmao.model.entity.device.BrandInfo;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.task.core.RemoteManager;
import com.kookong.app.play.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GlobalSetupTvGuideActivityTest {

    @Before
    public void setUp() {
        StubDataServer.start();
    }

    @After
    public void tearDown() {
        StubDataServer.stop();
    }

    /**
     * Ten rounds of 50 ms real sleep and 500 ms of looper time, so background replies have arrived
     * and been handled on the main thread.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /**
     * The country code is passed as the name too. Settling after setup lets any request the start
     * state triggers, such as the region list, deliver before the caller asserts.
     */
    private static GlobalSetupTvGuideActivity open(String country, ProviderSelectState state) throws Exception {
        Intent intent = new Intent().putExtra("countryCode", country).putExtra("countryName", country).putExtra("state", state);
        GlobalSetupTvGuideActivity activity = Robolectric.buildActivity(GlobalSetupTvGuideActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static void tap(ListView list, int row) throws Exception {
        // The row's view is built through the adapter instead of passing null, so a listener that
        // reads the clicked view gets one; the position and the id are both the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        settle();
    }

    /** US zip 94105 is served by Comcast Xfinity (9003) and DirecTV; ZTE box 1102 is sold in the US. */
    @Test
    public void zipCodeListsProvidersAndAProviderLeadsToItsBrandsAndTheirRemotes() throws Exception {
        GlobalSetupTvGuideActivity activity = open("US", ProviderSelectState.STATE_INPUT_ZIP_CODE);
        // Done stays disabled until a zip code has been typed.
        assertFalse(activity.doneButton.isEnabled());
        activity.zipCodeInput.setText("94105");
        assertTrue(activity.doneButton.isEnabled());
        activity.doneButton.performClick();
        settle();
        // Submitting moves to the zip-code provider state, disables the field and hides done; only
        // the edit link reverses this, as the next test shows.
        assertEquals(ProviderSelectState.STATE_CHOOSE_PROVIDER_INPUT_ZIP_CODE, activity.state);
        assertFalse(activity.zipCodeInput.isEnabled());
        assertEquals(View.GONE, activity.doneButton.getVisibility());
        ListView providers = (ListView) activity.findViewById(R.id.lv_provider_list);
        assertEquals(2, providers.getAdapter().getCount());

        tap(providers, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The first provider's global id travels as a string extra, and the brand extra carries
        // device type 1.
        assertEquals("9003", next.getStringExtra("spGlobalId"));
        assertEquals(1, ((BrandInfo) next.getSerializableExtra("brand")).deviceType);

        GlobalChooseBrandActivity2 brands = Robolectric.buildActivity(GlobalChooseBrandActivity2.class, next).setup().get();
        settle();
        assertEquals("ZTE", brands.brands.get(0).ename);
        assertEquals(1, brands.brands.get(0).topFlag);
        // Tapping row 1 of the brand list loads matchMode 102, device type 1 and remote 1102 first
        // in the rid list.
        tap(brands.brandList, 1);
        assertEquals(TestDeviceIRActivityV2.class.getName(), shadowOf(brands).getNextStartedActivity().getComponent().getClassName());
        RemoteManager match = RemoteManager.getInstance();
        assertEquals(1, match.deviceType);
        assertEquals(102, match.matchMode);
        assertEquals(Integer.valueOf(1102), match.remoteList.rids.get(0));
    }

    @Test
    public void zipCodeWithoutProviderListsNoneAndTheEditLinkReturnsToTheZipCode() throws Exception {
        GlobalSetupTvGuideActivity activity = open("US", ProviderSelectState.STATE_INPUT_ZIP_CODE);
        // This zip code has no providers in the stub data, so the list comes back empty.
        activity.zipCodeInput.setText("99999");
        activity.doneButton.performClick();
        settle();
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_provider_list)).getAdapter().getCount());

        activity.findViewById(R.id.tv_setup_tv_guide_edit_zip_code).performClick();
        assertEquals(ProviderSelectState.STATE_INPUT_ZIP_CODE, activity.state);
        assertTrue(activity.zipCodeInput.isEnabled());
        assertEquals(View.VISIBLE, activity.doneButton.getVisibility());
    }

    /** GB: England (London, Manchester) and Scotland; London is served by Virgin Media and Sky. */
    @Test
    public void regionsFillTheSpinnersAndTheChosenSubRegionListsItsProviders() throws Exception {
        GlobalSetupTvGuideActivity activity = open("GB", ProviderSelectState.STATE_CHOOSE_REGION);
        assertEquals(2, activity.provinceAdapter.getCount());
        // The listener is invoked directly for province 0; it fills the sub-region adapter with
        // two entries and enables done.
        new RegionSelectedListener(activity).onItemSelected(activity.provinceSpinner, null, 0, 0);
        assertEquals(2, activity.regionAdapter.getCount());
        assertTrue(activity.doneButton.isEnabled());

        activity.doneButton.performClick();
        settle();
        assertEquals(ProviderSelectState.STATE_CHOOSE_PROVIDER_CHOOSE_REGION, activity.state);
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv_provider_list)).getAdapter().getCount());
    }

    @Test
    public void regionsThatFailToLoadLeaveTheSpinnerEmpty() throws Exception {
        // Stopping the server before opening makes the region request fail, and the province
        // spinner stays empty without throwing.
        StubDataServer.stop();
        GlobalSetupTvGuideActivity activity = open("GB", ProviderSelectState.STATE_CHOOSE_REGION);
        assertEquals(0, activity.provinceAdapter.getCount());
    }
}
