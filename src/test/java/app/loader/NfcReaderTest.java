package app.loader;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.rendato.product.primemobile.ui.view.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcReaderTest.TagIsoDep.class)
public class NfcReaderTest {

    /** IsoDep as on a device: it reads the tag's historical bytes (Robolectric's own shadow skips that). */
    @Implements(IsoDep.class)
    public static class TagIsoDep {
    }

    @Test
    public void readsUidAndAtrOfAnIsoDepTag() throws Exception {
        byte[] uid = {0x04, (byte) 0xA2, 0x3C, 0x11};
        Bundle isoDep = new Bundle();
        isoDep.putByteArray(IsoDep.EXTRA_HIST_BYTES, new byte[]{(byte) 0x80, 0x73, 0x00});
        Tag tag = Tag.createMockTag(uid, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{isoDep}, 0);
        Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, uid);

        // The manifest hands such a tag to HomeScreen, whose tech list names IsoDep.
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo receiver = packages.resolveActivity(intent, PackageManager.GET_META_DATA).activityInfo;
        assertEquals(HomeScreen.class.getName(), receiver.name);
        XmlResourceParser techList = receiver.loadXmlMetaData(packages, NfcAdapter.ACTION_TECH_DISCOVERED);
        while (techList.next() != XmlResourceParser.TEXT) {
        }
        assertEquals(IsoDep.class.getName(), techList.getText());

        NfcReader.getInstance().handleTagIntent(intent);

        NfcCardState state = NfcSession.getInstance().state;
        assertEquals("04A23C11", state.uid);
        assertEquals("807300", state.atr);
    }
}
