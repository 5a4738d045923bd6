package com.obdera.accmobile.school.entity.gson;

/**
 * Gson response for the newer sign-in QR code (without face check); same fields as {@link QRData}.
 */
public class QRDataMs extends QRData {
}
