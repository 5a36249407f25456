// Stand-in for the Play ads SDK's shaded protobuf MessageLiteOrBuilder (not served).
package app.support;

public interface MessageBuilderInterface {
}
