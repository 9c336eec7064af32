/*
 * The recharge request type that recharge takes; it declares no fields.
 */
package com.vivo.unionsdk.open;

public class VivoRechargeInfo {
}
