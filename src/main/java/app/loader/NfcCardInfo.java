package app.loader;

import org.json.custom.JSONObject;

/** The NFC card data that NfcReader last read (hex UID and ATR), for SessionInfoHandler. */
final class NfcCardInfo {

    static JSONObject collect() {
        NfcCardState card = NfcCardState.getInstance();
        return new JSONObject().put("uid", card.uid).put("atr", card.atr);
    }
}
