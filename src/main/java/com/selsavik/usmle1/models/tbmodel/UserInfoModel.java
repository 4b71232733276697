/*
 * Holds one user account record: an id, a user code, a phone, a user name, a password, an email
 * and two date strings. All eight fields are public, and each has a plain getter and setter with
 * no validation. The two date fields are filled at construction, while the rest default to "" or
 * 0. isEmpty decides emptiness from the user code alone.
 */
package com.selsavik.usmle1.models.tbmodel;

import util.DateUtil;

/**
 * Description : 用户信息数据实体模型
 *                  s1_Id-------编号
 *                  s2_UserCode-------用户代号
 *                  s3_Phone-------手机号
 *                  s4_UserName-------用户名
 *                  s5_Password-------密码
 *                  s6_Email-------邮箱
 *                  s7_RegisterDate-------注册日期
 *                  s8_LoginDate-------登录日期
 *
 */
public class UserInfoModel {
    public int s1_Id = 0;
    public String s2_UserCode = "";
    public String s3_Phone = "";
    /**
     * Phone, user name, password and email are free Strings, and nothing here checks their format,
     * length or uniqueness.
     */
    public String s4_UserName = "";
    public String s5_Password = "";
    public String s6_Email = "";
    /**
     * Each date comes from its own DateUtil.now() call at construction. The full
     * constructor replaces both with its arguments, null included.
     */
    public String s7_RegisterDate = DateUtil.now();
    public String s8_LoginDate = DateUtil.now();

    /**
     * Leaves s2_UserCode as "", so isEmpty returns true until a user code is set.
     */
    public UserInfoModel() {
    }

    /**
     * Assigns every argument directly. Passing null for s2_UserCode makes isEmpty return false,
     * since only the exact empty string counts as empty.
     */
    public UserInfoModel(int s1_Id, String s2_UserCode, String s3_Phone, String s4_UserName, String s5_Password, String s6_Email, String s7_RegisterDate, String s8_LoginDate) {
        this.s1_Id = s1_Id;
        this.s2_UserCode = s2_UserCode;
        this.s3_Phone = s3_Phone;
        this.s4_UserName = s4_UserName;
        this.s5_Password = s5_Password;
        this.s6_Email = s6_Email;
        this.s7_RegisterDate = s7_RegisterDate;
        this.s8_LoginDate = s8_LoginDate;
    }

    public int getS1_Id() {
        return s1_Id;
    }

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public String getS2_UserCode() {
        return s2_UserCode;
    }

    public void setS2_UserCode(String s2_UserCode) {
        this.s2_UserCode = s2_UserCode;
    }

    public String getS3_Phone() {
        return s3_Phone;
    }

    public void setS3_Phone(String s3_Phone) {
        this.s3_Phone = s3_Phone;
    }

    public String getS4_UserName() {
        return s4_UserName;
    }

    public void setS4_UserName(String s4_UserName) {
        this.s4_UserName = s4_UserName;
    }

    public String getS5_Password() {
        return s5_Password;
    }

    public void setS5_Password(String s5_Password) {
        this.s5_Password = s5_Password;
    }

    public String getS6_Email() {
        return s6_Email;
    }

    public void setS6_Email(String s6_Email) {
        this.s6_Email = s6_Email;
    }

    public String getS7_RegisterDate() {
        return s7_RegisterDate;
    }

    public void setS7_RegisterDate(String s7_RegisterDate) {
        this.s7_RegisterDate = s7_RegisterDate;
    }

    public String getS8_LoginDate() {
        return s8_LoginDate;
    }

    public void setS8_LoginDate(String s8_LoginDate) {
        this.s8_LoginDate = s8_LoginDate;
    }

    @Override
    public String toString() {
        // Concatenates all eight fields, wrapping each String in single quotes and leaving s1_Id
        // bare. A null field prints as null.
        return "UserInfoModel{" +
                "s1_Id=" + s1_Id +
                ", s2_UserCode='" + s2_UserCode + '\'' +
                ", s3_Phone='" + s3_Phone + '\'' +
                ", s4_UserName='" + s4_UserName + '\'' +
                ", s5_Password='" + s5_Password + '\'' +
                ", s6_Email='" + s6_Email + '\'' +
                ", s7_RegisterDate='" + s7_RegisterDate + '\'' +
                ", s8_LoginDate='" + s8_LoginDate + '\'' +
                '}';
    }

    //判断属性是否为空
    public boolean isEmpty(){
        // Only the user code is tested. A record with s2_UserCode "u1" and every other field empty
        // returns false, while "" returns true whatever the phone or email hold.
        if ("".equals(s2_UserCode)){
            return  true;
        }
        else {
            return  false;
        }
    }
}
