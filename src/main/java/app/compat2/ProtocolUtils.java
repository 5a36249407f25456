package app.compat2;

import android.net.Uri;
import android.view.View;
import android.view.ViewParent;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.view.ViewAttachListener;
import app.view.ViewUtils;

import org.json.JSONObject;

import app.settings.AppPreferences;
import app.collections.MapsKt;
import app.support.Aead;
import app.support.AeadInterface;
import app.support.AacExtractor;
import app.support.ByteReader;
import app.support.ChaCha20Aead;
import app.support.Extractor;
import app.support.ExtractorVersion;
import app.support.FlacConstants;
import app.support.FlacExtractor;
import app.support.HashFactory;
import app.support.HpkeParams;
import app.support.Kem;
import app.support.KemFactory;
import app.support.KeyFactory;
import app.support.Log2;
import app.support.Logger;
import app.support.Mp3Extractor;
import app.support.SeiPayloadHandler;
import app.support.UriExtractorsFactory;
import app.support.WebViewBridge;
import app.common.KeyDerivation;
import app.hash.HmacKeyParams;
import app.theme.Metadata;
import app.drawable.FallbackDecoder;
import app.drawable.LayoutParams;
import app.drawable.SimpleDecoder;
import app.download.DownloadItem;
import app.download.data.DownloadInfo;
import app.util.Checks;

/**
 * Holds HPKE primitive factories, SEI parsing and WebView call helpers, and supplies the default
 * extractor list.
 */
public class ProtocolUtils implements ViewAttachListener, UriExtractorsFactory {
    public static final ProtocolUtils INSTANCE = new ProtocolUtils();
    public static final HashFactory hashFactory = new HashFactory(2);
    public static final KeyFactory keyFactory = new KeyFactory(4);

    public ProtocolUtils() {
    }

    public ProtocolUtils(int ignored) {
    }

    /**
     * Type 1 gives FallbackDecoder; every other value gives SimpleDecoder.
     */
    public static AppPreferences createDecoder(int type) {
        if (type != 0) {
            if (type != 1) {
                return new SimpleDecoder();
            }
            return new FallbackDecoder();
        }
        return new SimpleDecoder();
    }

    /**
     * Adds up the elevation of every View ancestor. The layout is notified only when metadata is
     * enabled and the sum actually changed.
     */
    public static void updateParentOffset(View view, LayoutParams layoutParams) {
        Metadata metadata = layoutParams.state.metadata;
        if ((metadata != null && metadata.enabled)) {
            ViewParent parent = view.getParent();
            float offset = 0.0f;
            while (parent instanceof View) {
                View parentView = (View) parent;
                offset += ViewUtils.getElevation(parentView);
                parent = parent.getParent();
            }
            if (layoutParams.state.parentOffset != offset) {
                layoutParams.state.parentOffset = offset;
                layoutParams.onStateChanged();
            }
        }
    }

    /**
     * Copies every field from the item into the existing DownloadInfo in place.
     */
    public static final void toDownloadInfo(DownloadItem downloadItem, DownloadInfo downloadInfo) {
        Checks.checkParameterNotNull("$this$toDownloadInfo", downloadItem);
        Checks.checkParameterNotNull("downloadInfo", downloadInfo);
        downloadInfo.id = downloadItem.getId();
        downloadInfo.setNamespace(downloadItem.getNamespace());
        downloadInfo.setUrl(downloadItem.getUrl());
        downloadInfo.setFile(downloadItem.getFile());
        downloadInfo.group = downloadItem.getGroup();
        downloadInfo.setPriority(downloadItem.getPriority());
        downloadInfo.headers = MapsKt.toMapOrSingle(downloadItem.getHeaders());
        downloadInfo.downloaded = downloadItem.getDownloaded();
        downloadInfo.total = downloadItem.getTotal();
        downloadInfo.setStatus(downloadItem.getStatus());
        downloadInfo.setNetworkType(downloadItem.getNetworkType());
        downloadInfo.setError(downloadItem.getError());
        downloadInfo.created = downloadItem.getCreated();
        downloadInfo.tag = downloadItem.getTag();
        downloadInfo.setEnqueueAction(downloadItem.getEnqueueAction());
        downloadInfo.identifier = downloadItem.getIdentifier();
        downloadInfo.downloadOnEnqueue = downloadItem.getDownloadOnEnqueue();
        downloadInfo.setExtras(downloadItem.getExtras());
        downloadInfo.autoRetryMaxAttempts = downloadItem.getAutoRetryMaxAttempts();
        downloadInfo.autoRetryAttempts = downloadItem.getAutoRetryAttempts();
    }

    /**
     * Keeps waiting through interrupts, then restores the interrupt flag in finally so the caller
     * still sees it. ExecutionException still propagates.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * AEAD id 3 gives Aead(16), 4 gives Aead(32), 5 gives ChaCha20. Any other id throws.
     */
    public static AeadInterface createAead(HpkeParams hpkeParams) {
        if (hpkeParams.getAeadId() == 3) {
            return new Aead(16);
        }
        if (hpkeParams.getAeadId() == 4) {
            return new Aead(32);
        }
        if (hpkeParams.getAeadId() == 5) {
            return new ChaCha20Aead();
        }
        throw new IllegalArgumentException("Unrecognized HPKE AEAD identifier");
    }

    /**
     * Payload type and size use a 255-continuation coding: bytes 255, 255, 10 give 520. The loop
     * stops when one byte or less remains.
     */
    public static void readSeiMessages(long timeUs, ByteReader byteReader, SeiPayloadHandler[] handlers) {
        int payloadSize;
        int end;
        boolean hasValidProviderAndUserIds;
        boolean hasValidHeaderAndUserId;
        while (byteReader.limit - byteReader.position > 1) {
            int type = 0;
            int b;
            do {
                if (byteReader.limit - byteReader.position == 0) {
                    type = -1;
                    break;
                }
                b = byteReader.readUnsignedByte();
                type += b;
            } while (b == 255);
            payloadSize = 0;
            int b2;
            do {
                if (byteReader.limit - byteReader.position == 0) {
                    payloadSize = -1;
                    break;
                }
                b2 = byteReader.readUnsignedByte();
                payloadSize += b2;
            } while (b2 == 255);
            int start = byteReader.position;
            end = start + payloadSize;
            // -1 means the data ran out while the size was being read.
            if (payloadSize == -1 || payloadSize > byteReader.limit - start) {
                Log2.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                end = byteReader.limit;
            } else if (type == 4 && payloadSize >= 8) {
                int countryCode = byteReader.readUnsignedByte();
                int providerCode = byteReader.readUnsignedShort();
                int userIdentifier = providerCode == 49 ? byteReader.readInt() : 0;
                int userDataTypeCode = byteReader.readUnsignedByte();
                // This provider code carries one extra byte before the user data.
                if (providerCode == 47) {
                    byteReader.skipBytes(1);
                }
                if (countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3) {
                    hasValidProviderAndUserIds = true;
                } else {
                    hasValidProviderAndUserIds = false;
                }
                // Only this provider code carries a 4-byte user identifier, which must also match.
                if (providerCode == 49) {
                    boolean hasUserIdentifier;
                    if (hasValidProviderAndUserIds && userIdentifier == 1195456820) {
                        hasUserIdentifier = true;
                    } else {
                        hasUserIdentifier = false;
                    }
                    hasValidHeaderAndUserId = hasValidProviderAndUserIds & hasUserIdentifier;
                } else {
                    hasValidHeaderAndUserId = hasValidProviderAndUserIds;
                }
                if (hasValidHeaderAndUserId) {
                    handleSeiPayload(timeUs, byteReader, handlers);
                }
            }
            // Realigns to the payload end whatever the handler consumed.
            byteReader.setPosition(end);
        }
    }

    /**
     * KEM id 3 uses HKDF-SHA256 key derivation; ids 4 to 6 come from KemFactory. Any other id
     * throws.
     */
    public static Kem createKem(HpkeParams hpkeParams) {
        if (hpkeParams.getKemId() == 3) {
            return new KeyDerivation(6, new HmacKeyParams(3, "HmacSha256"));
        }
        if (hpkeParams.getKemId() == 4) {
            return KemFactory.create(1);
        }
        if (hpkeParams.getKemId() == 5) {
            return KemFactory.create(2);
        }
        if (hpkeParams.getKemId() == 6) {
            return KemFactory.create(3);
        }
        throw new IllegalArgumentException("Unrecognized HPKE KEM identifier");
    }

    /**
     * Acts only when bit 64 of the header is set. The low 5 bits count 3-byte units, so a count of
     * 5 means 15 bytes. Every handler reads from the same start position.
     */
    public static void handleSeiPayload(long timeUs, ByteReader byteReader, SeiPayloadHandler[] handlers) {
        int length;
        int readerStartPosition;
        int header = byteReader.readUnsignedByte();
        if ((header & 64) != 0) {
            byteReader.skipBytes(1);
            length = (header & 31) * 3;
            readerStartPosition = byteReader.position;
            for (SeiPayloadHandler seiPayloadHandler : handlers) {
                byteReader.setPosition(readerStartPosition);
                seiPayloadHandler.sampleData(length, byteReader);
                // This sentinel time means no timestamp, so no sample metadata is written.
                if (timeUs != -9223372036854775807L) {
                    seiPayloadHandler.sampleMetadata(timeUs, 1, length, 0, null);
                }
            }
        }
    }

    /**
     * The fallback empty function makes the call a no-op when the page defines no receiver. The
     * full script is logged at debug level.
     */
    public static void dispatchAfmaEvent(WebViewBridge webViewBridge, String eventName, JSONObject data) {
        String json = data.toString();
        StringBuilder sb = new StringBuilder();
        sb.append("(window.AFMA_ReceiveMessage || function() {})('");
        sb.append(eventName);
        sb.append("',");
        sb.append(json);
        sb.append(");");
        Logger.debug("Dispatching AFMA event: ".concat(sb.toString()));
        webViewBridge.runJavascript(sb.toString());
    }

    /**
     * KDF id 3 gives HmacSha256, 4 gives HmacSha384, 5 gives HmacSha512. Any other id throws.
     */
    public static HmacKeyParams createKdf(HpkeParams hpkeParams) {
        if (hpkeParams.getKdfId() == 3) {
            return new HmacKeyParams(3, "HmacSha256");
        }
        if (hpkeParams.getKdfId() == 4) {
            return new HmacKeyParams(3, "HmacSha384");
        }
        if (hpkeParams.getKdfId() == 5) {
            return new HmacKeyParams(3, "HmacSha512");
        }
        throw new IllegalArgumentException("Unrecognized HPKE KDF identifier");
    }

    public static void dispatchJsCall(WebViewBridge webViewBridge, String function, String argument) {
        // The argument is inserted as written, so it must already be a JavaScript expression.
        webViewBridge.runJavascript(function + "(" + argument + ");");
    }

    @Override
    public void b(View view) {
    }

    @Override
    public Extractor[] c(Uri uri, Map map) {
        int i = ExtractorVersion.VERSION;
        return createExtractors();
    }

    public Extractor[] createExtractors() {
        int i = FlacConstants.FLAGS;
        return new Extractor[]{new Mp3Extractor(), new AacExtractor(), new FlacExtractor()};
    }

    @Override
    public void d() {
    }

    /**
     * Retries when compareAndSet fails but the field still holds the expected value. Returns false
     * only once the field differs.
     */
    public static boolean casWithRetry(AtomicReferenceFieldUpdater updater, Object target, Object expected, Object update) {
        while (true) {
            boolean swapped;
            if (updater.compareAndSet(target, expected, update)) {
                swapped = true;
            } else {
                if (updater.get(target) == expected) {
                    continue;
                }
                swapped = false;
            }
            if (swapped) {
                return true;
            }
            if (updater.get(target) != expected) {
                return false;
            }
        }
    }
}
