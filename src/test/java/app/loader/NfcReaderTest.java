package app.loader;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
    public void readsUidAndAtrOfAnIsoDepTag() {
        byte[] uid = {0x04, (byte) 0xA2, 0x3C, 0x11};
        Bundle isoDep = new Bundle();
        isoDep.putByteArray(IsoDep.EXTRA_HIST_BYTES, new byte[]{(byte) 0x80, 0x73, 0x00});
        Tag tag = Tag.createMockTag(uid, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{isoDep}, 0);
        Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, uid);

        NfcReader.getInstance().handleTagIntent(intent);

        ConfigHolder state = NfcSession.getInstance().state;
        assertEquals("04A23C11", state.uid);
        assertEquals("807300", state.atr);
    }
}
