/*
 * Contract for turning a scanned BarcodeResult into a typed value: check canRead first, then call
 * read.
 */
package com.garteria.ddstore.barcode;

import com.journeyapps.barcodescanner.BarcodeResult;

/**
 * @description 转换BarcodeResult($)来返回不同$类型结果
 */
public interface BarcodeResultConverter<T> {

    boolean canRead(BarcodeResult result);

    T read(BarcodeResult result);
}
