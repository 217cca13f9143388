/*
 * Maps three user states to fixed integer codes 1, 2 and 3, which getNum returns.
 */
package org.talvefen.system.user.enums;

public enum UserStatusEnum {
    ENABLE(1),
    DISABLE_LOGIN(2),
    DISABLE(3),
    ;
    final int num;

    public int getNum() {
        return this.num;
    }
    UserStatusEnum(final int num) {
        this.num = num;
    }
}
