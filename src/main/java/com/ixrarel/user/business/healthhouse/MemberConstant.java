/*
 * String keys for adding and deleting house members, gathered in an interface whose fields are
 * implicitly public static final.
 */
package com.ixrarel.user.business.healthhouse;

public interface MemberConstant {
    String ADD_MEMBER_HOUSE_INDEX = "add_member_house_index";
    String DELETE_MEMBER_HOUSE_INDEX = "delete_member_house_index";
    String DELETE_MEMBER_HOUSE_MEMBER_INDEX = "delete_member_house_member_index";
    String ADD_HAS_REGIRST_USER_BECONTMER_MEMBER = "add_has_register_user_becomer_member";
}
