/*
 * Single-method callback that receives one value of type T.
 */
package com.cyravan.apkupdate;

public interface ResultCallback<T>{
    void accept(T t);
}
