package dualsim.common;

/** The phone number found for the SIM; null when it could not be found. */
public class PhoneGetResult {

    private final String phoneNumber;

    public PhoneGetResult(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
