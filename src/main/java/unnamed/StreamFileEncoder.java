package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.model.ImageVideoWrapper;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamFileEncoder implements Encoder {
   public final Encoder<InputStream> streamEncoder;

   public final Encoder<ParcelFileDescriptor> fileDescriptorEncoder;

   public String cachedId;

   public StreamFileEncoder(Encoder<InputStream> streamEncoder, Encoder<ParcelFileDescriptor> fileDescriptorEncoder) {
      this.streamEncoder = streamEncoder;
      this.fileDescriptorEncoder = fileDescriptorEncoder;
   }

   @Override
   public boolean encode(Object data, OutputStream os) {
      ImageVideoWrapper source = (ImageVideoWrapper) data;
      InputStream stream = source.getStream();
      boolean result;
      if (stream != null) {
         result = this.streamEncoder.encode(stream, os);
      } else {
         result = this.fileDescriptorEncoder.encode(source.getFileDescriptor(), os);
      }
   
      return result;
   }

   @Override
   public String getId() {
      // The id joins both encoders' ids, whichever one encode uses. It is built once, then reused.
      if (this.cachedId == null) {
         this.cachedId = this.streamEncoder.getId() + this.fileDescriptorEncoder.getId();
      }

      return this.cachedId;
   }
}
