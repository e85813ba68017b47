/*
 * gauss.exe: the Gaussian elimination task graph of an n x n matrix. For k = 1 ... n-1 a level
 * with the pivot task of step k, then a level with its n-k updates of columns k+1 ... n.
 */
#include "tgg.h"

int main(void)
{
    int n, k, j, pivot, update, last = 0;
    read_args(0);
    n = tasks;

    for (k = 1; k < n; k++) {
        pivot = add_level(1);
        /* The update of column k+1 in step k-1 leads to this pivot. */
        if (last)
            add_edge(last, pivot);
        update = add_level(n - k);
        for (j = 0; j < n - k; j++) {
            add_edge(pivot, update + j);
            /* Step k-1 updated this column, k+1+j, as its task j+1. */
            if (last)
                add_edge(last + j + 1, update + j);
        }
        last = update;
    }
    write_outputs();
    return 0;
}
