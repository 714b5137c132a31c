package sequences;

import app.core.ColorSpace;
import app.sync2.StringDecoder2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequenceLists extends SequenceFactory {

    public static final List toList(Sequence sequence) {
        StringDecoder2.decodeString("");
        StringDecoder2.decodeString("");
        ArrayList list = new ArrayList<>();
        StringDecoder2.decodeString("");
        StringDecoder2.decodeString("");
        Iterator iterator = sequence.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            list.add(element);
        }

        return ColorSpace.normalizeList(list);
    }
}
