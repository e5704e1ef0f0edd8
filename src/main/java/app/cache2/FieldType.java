/*
 * Base for field encoders that write a tagged value to a CodedOutput, with subclasses supplying
 * the value's size and bytes. writeTo emits the tag varint, a length prefix when wireType is 3,
 * then the value, and computeSize predicts that same byte count. The adapter is created lazily per
 * instance.
 */
package app.cache2;

import app.ui.util.CodedOutput;

public abstract class FieldType {
   public static final ErrorRunnable DOUBLE = new ErrorRunnable(2);
   public static final ErrorRunnable FLOAT = new ErrorRunnable(3);
   public static final ErrorRunnable INT64 = new ErrorRunnable(4);
   public static final ErrorRunnable UINT64 = new ErrorRunnable(5);
   public static final ErrorRunnable INT32 = new ErrorRunnable(6);
   public static final ErrorRunnable FIXED64 = new ErrorRunnable(7);
   public static final ErrorRunnable FIXED32 = new ErrorRunnable(8);
   public static final ErrorRunnable BOOL = new ErrorRunnable(0);
   public static final ErrorRunnable STRING = new ErrorRunnable(1);
   public final int wireType;
   public final Class valueClass;
   public FieldCache adapter;

   public FieldType(int wireType, Class valueClass) {
      this.wireType = wireType;
      this.valueClass = valueClass;
   }

   public final FieldCache getAdapter() {
      FieldCache zLib = this.adapter;
      // Not synchronized, so concurrent first calls may each create a FieldCache and the last
      // assignment wins.
      if (zLib == null) {
         zLib = new FieldCache(this, this.wireType);
         this.adapter = zLib;
      }

      return zLib;
   }

   public int computeSize(int fieldNumber, Object value) {
      int costFull = this.sizeOf(value);
      int num = this.wireType;
      int costField = costFull;
      // writeTo puts a varint length before wire type 3 values, so that prefix is counted here
      // too.
      if (num == 3) {
         costField = costFull + CodedOutput.varintSize(costFull);
      }

      return CodedOutput.varintSize(fieldNumber << 3) + costField;
   }

   public void writeTo(CodedOutput out, int field, Object value) {
      out.getClass();
      // The tag is the field number shifted left by three, combined with the wire type.
      int flags;
      // Maps wireType 1 to 4 onto tag bits 0, 1, 2 and 5, so field 3 with wireType 3 gives tag 3
      // << 3 | 2 = 26; any other wireType hits throw null.
      switch (this.wireType) {
         case 1:
            flags = 0;
            break;
         case 2:
            flags = 1;
            break;
         case 3:
            flags = 2;
            break;
         case 4:
            flags = 5;
            break;
         default:
            throw null;
      }
      out.writeRawVarint32(field << 3 | flags);
      if (this.wireType == 3) {
         out.writeRawVarint32(this.sizeOf(value));
      }

      this.writeValue(out, value);
   }

   public abstract int sizeOf(Object value);

   public abstract void writeValue(CodedOutput out, Object value);
}
