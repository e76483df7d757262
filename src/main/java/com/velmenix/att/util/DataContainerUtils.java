/*
 * Holds two small containers. Four keeps four values of any types in public final fields, set once
 * in its constructor. BooleanChangeable holds one mutable boolean that starts false and is read
 * and replaced through its getter and setter.
 */
package com.velmenix.att.util;

public class DataContainerUtils {

    public static class Four<A, B, C, D> {
        public final A first;
        public final B second;
        public final C third;
        public final D fourth;

        public Four(A first, B second, C third, D fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }
    }

    /**
     * A boolean that several objects share and change.
     */
    public static class BooleanChangeable {
        private boolean value;

        public boolean getBoolean() {
            return value;
        }

        public void setBoolean(boolean value) {
            this.value = value;
        }
    }
}
