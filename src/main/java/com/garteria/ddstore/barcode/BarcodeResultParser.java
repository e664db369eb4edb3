/*
 * Picks a converter for a scanned result and reports the outcome through a callback. The
 * constructor fills an ordered converter list through DefaultBarcodeConverters. parse asks each
 * converter in turn and lets the first one that can read the result handle it. Only
 * ProductDetailBarcodeConverter is registered.
 */
package com.garteria.ddstore.barcode;

import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @description BarcodeResultParser can parse all support BarcodeResult formats
 * to specific object type and notify in the callback.
 *
 */
public class BarcodeResultParser {

    List<BarcodeResultConverter> barcodeConverterList = new ArrayList<>();

    public BarcodeResultParser() {
        DefaultBarcodeConverters.init(barcodeConverterList);
    }

    public boolean parse(BarcodeResult result, BarcodeResultParsedCallback callback) {
        // List order sets priority; the loop stops at the first match.
        for (BarcodeResultConverter barcodeResultConverter : barcodeConverterList) {
            if (barcodeResultConverter.canRead(result)) {
                handleCanRead(result, callback, barcodeResultConverter);
                // Returns true once a converter matched, even when the callback is null and
                // nothing is reported.
                return true;
            }
        }
        return false;
    }

    private void handleCanRead(BarcodeResult result, BarcodeResultParsedCallback callback, BarcodeResultConverter barcodeResultConverter) {

        // Dispatches by converter class; a converter of any other type would match but report
        // nothing.
        if (barcodeResultConverter instanceof ProductDetailBarcodeConverter) {
            String goodsId = ((ProductDetailBarcodeConverter) barcodeResultConverter).getGoodsId(result);
            if (callback != null) {
                callback.onBarcodeResultProductDetail(goodsId);
            }
        }
    }


    public interface BarcodeResultParsedCallback {
        void onBarcodeResultProductDetail(String goodsId);
    }

    public static class DefaultBarcodeConverters {
        public static void init(List<BarcodeResultConverter> barcodeConverterList) {
            barcodeConverterList.add(new ProductDetailBarcodeConverter());
        }
    }
}
