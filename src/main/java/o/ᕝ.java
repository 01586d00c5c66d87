package o;

/**
 * The mobile token's session: the unlocked token's data (PIN, mobile number, signature, activation
 * key, configurations and the selected one), the PIN counter and its limit, the serial number, the
 * idle watch and the activation data handed from ActivationActivity to ActivationScanActivity.
 */
public final class \u155d {

    private static final \u155d instance = new \u155d();

    private String pin;
    private int pinLength;
    private int pinCounter;
    private int pinMaxRetry;
    private String serialNo;
    private String mobileNo;
    private \ufe97[] tokenConfigurations = new \ufe97[0];
    private int selectedToken;
    private String activationKey;
    private String tokenSignature;
    private long lastActivityTime;
    private int maxIdleTime = 300000;
    private String activationFilePath;
    private byte[] activationScanQRCode;

    public static \u155d getInstance() {
        return instance;
    }

    /** Whether the selected token asks for the PIN. */
    public Boolean \u02ca() {
        return tokenConfigurations[selectedToken].pinRequired;
    }

    /** Forgets the unlocked token's data, as on idle expiry. */
    public void \u02cb() {
        pin = null;
        mobileNo = null;
        tokenSignature = null;
        activationKey = null;
        tokenConfigurations = new \ufe97[0];
        selectedToken = 0;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public Integer getPinLength() {
        return pinLength;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }

    public Integer getPinCounter() {
        return pinCounter;
    }

    public void setPinCounter(int pinCounter) {
        this.pinCounter = pinCounter;
    }

    public Integer getPinMaxRetry() {
        return pinMaxRetry;
    }

    public void setPinMaxRetry(int pinMaxRetry) {
        this.pinMaxRetry = pinMaxRetry;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public \ufe97[] getTokenConfigurations() {
        return tokenConfigurations;
    }

    public void setTokenConfigurations(\ufe97[] tokenConfigurations) {
        this.tokenConfigurations = tokenConfigurations;
    }

    public Integer getSelectedToken() {
        return selectedToken;
    }

    public void setSelectedToken(int selectedToken) {
        this.selectedToken = selectedToken;
    }

    public String getActivationKey() {
        return activationKey;
    }

    public void setActivationKey(String activationKey) {
        this.activationKey = activationKey;
    }

    public String getTokenSignature() {
        return tokenSignature;
    }

    public void setTokenSignature(String tokenSignature) {
        this.tokenSignature = tokenSignature;
    }

    public Long getLastActivityTime() {
        return lastActivityTime;
    }

    public void setLastActivityTime(long lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }

    public Integer getMaxIdleTime() {
        return maxIdleTime;
    }

    public String getActivationFilePath() {
        return activationFilePath;
    }

    public void setActivationFilePath(String activationFilePath) {
        this.activationFilePath = activationFilePath;
    }

    public byte[] getActivationScanQRCode() {
        return activationScanQRCode;
    }

    public void setActivationScanQRCode(byte[] activationScanQRCode) {
        this.activationScanQRCode = activationScanQRCode;
    }
}
