package dualsim.common;

/** Whether the SIM is a partner ("king") card, as the order check found. */
public class OrderCheckResult {

    public boolean isKingCard;

    public OrderCheckResult() {
    }

    public OrderCheckResult(boolean isKingCard) {
        this.isKingCard = isKingCard;
    }
}
