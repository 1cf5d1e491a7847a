/*
 * Contract for submitting a registration; the result arrives later through the nested
 * GetRegisterData callback, which has separate success and error methods.
 */
package com.example.module.main.register.module;

public interface RegisterSourse {
    interface GetRegisterData{
        void getRegisterSuccess();
        void getRegisterError();
    }
    void getRegister(String Account,String pw,String name,
                     String groupId,String idcard,String gradeId,String phone,String PortalId,boolean isFaceRegister,GetRegisterData registerBack);
}
