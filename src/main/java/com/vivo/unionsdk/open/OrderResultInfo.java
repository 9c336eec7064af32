/*
 * Immutable pair of a transaction number and the game's order number, built through Builder; the
 * package-private constructor leaves Builder as the only way to create one outside the package.
 * Builder fields that are never set stay null.
 */
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String transNo;
    private final String cpOrderNumber;

    OrderResultInfo(Builder builder) {
        this.transNo = builder.transNo;
        this.cpOrderNumber = builder.cpOrderNumber;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public static class Builder {
        private String transNo;
        private String cpOrderNumber;

        public Builder transNo(String transNo) {
            this.transNo = transNo;
            return this;
        }

        public Builder cpOrderNumber(String cpOrderNumber) {
            this.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public OrderResultInfo build() {
            return new OrderResultInfo(this);
        }
    }
}
