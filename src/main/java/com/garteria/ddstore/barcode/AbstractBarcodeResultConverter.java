/*
 * Implements both converter methods by delegating to protected hooks, so subclasses only supply
 * the matching test and the conversion.
 */
package com.garteria.ddstore.barcode;

import com.journeyapps.barcodescanner.BarcodeResult;

public abstract class AbstractBarcodeResultConverter <T> implements BarcodeResultConverter<T> {

    @Override
    public boolean canRead(BarcodeResult result) {
        return canReadInternal(result);
    }

    @Override
    public T read(BarcodeResult result) {
        return readInternal(result);
    }

    protected abstract boolean canReadInternal(BarcodeResult result);

    protected abstract T readInternal(BarcodeResult result);
}
