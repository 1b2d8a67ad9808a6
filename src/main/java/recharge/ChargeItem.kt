/*
 * A recharge choice that holds its coin and money amounts as text.
 */
package recharge

data class ChargeItem(val coinValue:String,val moneyValue:String){
    /**
     * Because it is declared in the body, equals, hashCode and copy ignore it.
     */
    var checked = false
}
